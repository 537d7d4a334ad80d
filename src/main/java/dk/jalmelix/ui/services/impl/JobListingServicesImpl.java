/*
 * Turns each service call into an HTTP request under BASE_URL, runs it on one background thread
 * and posts the outcome to the main looper as a Result. Each public method builds a URL or a form,
 * plus a parser for a successful body, and passes them to call. call chooses GET or POST, reads
 * the body or error body, and wraps the parsed value or a message. The executor is static and
 * single-threaded, so requests from all instances run one at a time, in submission order.
 */
package dk.jalmelix.ui.services.impl;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dk.jalmelix.ui.ApplicationInit;
import dk.jalmelix.ui.getResponse.JobListingData;
import dk.jalmelix.ui.getResponse.ParticipantsResponse;
import dk.jalmelix.ui.services.JobListingServices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Calls the event backend over HTTP off the main thread and answers on the main thread.
 */
public class JobListingServicesImpl implements JobListingServices {

    /** The event backend; by default the stand-in on this machine. */
    public static String BASE_URL = "http://127.0.0.1:8765/";

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read when the instance is built, so ApplicationInit.onCreate must have run first.
     */
    private final Gson mGson = ApplicationInit.getMyApplicationInstance().getGsonBuilder();

    @Override
    public void viewMembersEvents(String evId, StringBuilder locationIds, Callback callback) {
        Uri.Builder uri = Uri.parse(BASE_URL + "member_events").buildUpon().appendQueryParameter("ev_id", evId);
        // A null or empty builder means no filter. Otherwise its whole text goes as one
        // location_ids value, for example "1,3".
        if (locationIds != null && locationIds.length() > 0) {
            uri.appendQueryParameter("location_ids", locationIds.toString());
        }
        call(uri.build().toString(), null, callback, JSONArray::new);
    }

    @Override
    public void locationListing(Callback callback, String userId) {
        String url = Uri.parse(BASE_URL + "locations").buildUpon().appendQueryParameter("user_id", userId).build().toString();
        call(url, null, callback, body -> mGson.fromJson(body, new TypeToken<ArrayList<JobListingData.Jobtype_>>() {
        }.getType()));
    }

    @Override
    public void volunteersListing(Callback callback, String evId) {
        String url = Uri.parse(BASE_URL + "participants").buildUpon().appendQueryParameter("ev_id", evId).build().toString();
        call(url, null, callback, body -> mGson.fromJson(body, ParticipantsResponse.class));
    }

    @Override
    public void showUpDataSet(Callback callback, int evId, String[] userIds) {
        // The ids are comma-joined into a single form-encoded field. For event 5 with ids 11 and
        // 13 this gives ev_id=5&user_ids=11%2C13.
        String form = new Uri.Builder().appendQueryParameter("ev_id", String.valueOf(evId))
                .appendQueryParameter("user_ids", TextUtils.join(",", userIds)).build().getEncodedQuery();
        call(BASE_URL + "show_up", form, callback, JSONObject::new);
    }

    /**
     * GETs url, or POSTs the form when there is one, and hands the parsed answer to the callback.
     */
    private void call(String url, String form, Callback callback, Parser parser) {
        EXECUTOR.execute(() -> {
            Result result;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // A form turns the request into a POST through setDoOutput; without a form it
                // stays a GET.
                if (form != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // getResponseCode sends the request and reads the status. A 2xx status goes to the
                // parser, and if the parser throws, a good status still ends as a failed Result.
                int code = connection.getResponseCode();
                if (code >= 200 && code < 300) {
                    result = new Result(true, parser.parse(read(connection.getInputStream())), null);
                } else {
                    String body = read(connection.getErrorStream());
                    // The error body is parsed as JSON and its message field is used. If there is
                    // no message, the text is "HTTP " plus the code, for example "HTTP 404". A
                    // body that is not JSON throws into the catch below, whose exception message
                    // becomes the Result's message.
                    result = new Result(false, null, new JSONObject(body).optString("message", "HTTP " + code));
                }
            } catch (Exception e) {
                result = new Result(false, null, e.getMessage());
            }
            // A final copy is needed for the lambda. The callback runs on the main thread, once
            // per call.
            Result answer = result;
            mMainHandler.post(() -> callback.onResult(answer));
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            // A missing stream reads as an empty JSON object, so the message lookup falls back to
            // the status code.
            return "{}";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private interface Parser {
        Object parse(String body) throws Exception;
    }
}
