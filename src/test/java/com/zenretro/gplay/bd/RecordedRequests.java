package com.zenretro.gplay.bd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Reads the requests that the AppsFlyer SDK keeps in files/AFRequestCache/ when offline. */
class RecordedRequests {

    /** Waits, at most ten seconds, for count requests and gives each one's data JSON. */
    static List<JSONObject> await(Context context, int count) throws InterruptedException {
        File cache = new File(context.getFilesDir(), "AFRequestCache");
        List<JSONObject> requests = new ArrayList<JSONObject>();
        // 100 tries of 100 ms each give about ten seconds. The loop stops as soon as count
        // requests are read.
        for (int tries = 0; tries < 100 && requests.size() < count; tries++) {
            // Idling lets main-looper work run, and the sleep gives the SDK's other threads time
            // to write their files.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            // The list is rebuilt from every file on each try, so no request is counted twice.
            requests.clear();
            File[] files = cache.listFiles();
            // listFiles gives null while the cache folder does not exist yet.
            for (int i = 0; files != null && i < files.length; i++) {
                try {
                    for (String line : Files.readAllLines(files[i].toPath())) {
                        if (line.startsWith("data=")) {
                            requests.add(new JSONObject(line.substring(5)));
                        }
                    }
                } catch (Exception stillBeingWritten) {
                    // read again on the next try
                }
            }
        }
        // After the timeout this can hold fewer than count requests. Callers check the size
        // themselves.
        return requests;
    }
}
