/*
 * Holds one parsed JSON object and answers slash-separated path lookups against it. The tree stays
 * empty until load succeeds, and a failed load resets it to empty.
 */
package app.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.config.ConfigReader;

/**
 * 读取 JSON 配置；键为以 "/" 分隔的路径，如 "client/app_id"
 */
public class DefaultConfigReader extends ConfigReader {
    private JSONObject config = new JSONObject();

    public DefaultConfigReader(Context context) {
    }

    @Override
    public String getString(String path) {
        Object node = config;
        for (String key : path.split("/")) {
            if (!(node instanceof JSONObject)) return null;
            node = ((JSONObject) node).opt(key);
        }
        // Example: with {"client":{"app_id":7}}, the path client/app_id gives "7", while client
        // gives null because objects are never returned. Arrays come back as their JSON text.
        return node == null || node instanceof JSONObject ? null : String.valueOf(node);
    }

    @Override
    public void load(InputStream inputStream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = inputStream.read(buffer)) > 0) out.write(buffer, 0, n);
            config = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            config = new JSONObject();
        } finally {
            // The stream is closed in every case, so callers must not reuse it after load.
            StreamUtils.close(inputStream);
        }
    }
}
