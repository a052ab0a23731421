// Stands in for the cloud virus scanner SDK, whose service can't be reached from here. It looks
// each SHA-1 up in a local list of known-bad hashes: a JSON file whose keys are lowercase SHA-1
// hex strings and whose values map each engine's name to its verdict ("safe" when it found
// nothing), e.g. {"3f78...": {"EngineA": "Trojan.AndroidOS.Agent", "EngineB": "safe"}}. The file
// is named by the system property "cloud.scan.list", by default bad_hashes.json at the root of the
// device's external storage. A hash not in the list is clean to every engine.
package virus.cloud.scan;

import android.os.Environment;
import android.util.Log;

import com.lorvono.antivirus.bean.VirusDispatchResponse;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CloudVirusScanner {
    private static final String TAG = "CloudVirusScanner";
    private static CloudVirusScanner instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized CloudVirusScanner getInstance() {
        if (instance == null) {
            instance = new CloudVirusScanner();
        }
        return instance;
    }

    private static File listFile() {
        String path = System.getProperty("cloud.scan.list");
        return path != null ? new File(path) : new File(Environment.getExternalStorageDirectory(), "bad_hashes.json");
    }

    /**
     * Answers on the scanner's own thread: onResult with the number of engines that flag the hash
     * and the engines' verdicts as JSON, or onError with a ConnectionException when the list can't
     * be read, or an IllegalArgumentException for a missing hash.
     */
    public void scanHash(final String sha1, final ScanCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (sha1 == null || sha1.isEmpty()) {
                    callback.onError(new IllegalArgumentException("no hash"));
                    return;
                }
                JSONObject verdicts;
                try {
                    File file = listFile();
                    JSONObject list = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                    verdicts = list.has(sha1) ? list.getJSONObject(sha1) : new JSONObject();
                } catch (Exception e) {
                    callback.onError(new ConnectionException(e));
                    return;
                }
                int positives = 0;
                Iterator<String> engines = verdicts.keys();
                while (engines.hasNext()) {
                    if (!verdicts.optString(engines.next()).equalsIgnoreCase("safe")) {
                        positives++;
                    }
                }
                VirusDispatchResponse.Multiengines multiengines = new VirusDispatchResponse.Multiengines();
                multiengines.setPositives(positives);
                VirusDispatchResponse.Data data = new VirusDispatchResponse.Data();
                data.setMultiengines(multiengines);
                VirusDispatchResponse response = new VirusDispatchResponse();
                response.setData(data);
                callback.onResult(response, verdicts.toString());
            }
        });
    }

    /**
     * The service is told of hashes whose lookup failed; here they go to the log.
     */
    public void reportFailures(List<String> hashes) {
        Log.w(TAG, "lookup failed for " + hashes);
    }

    public interface ScanCallback {
        void onResult(VirusDispatchResponse response, String minJson);

        void onError(Exception e);
    }

    public static class ConnectionException extends Exception {
        public ConnectionException(Throwable cause) {
            super(cause);
        }
    }
}
