// Stand-in for the analytics SDK that CleverTap hands its events to: it logs each event and keeps
// it in memory in place of sending it to the analytics service.
package analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticsSdk {

    private static final List<String> sentEvents = new ArrayList<>();

    public static void pushEvent(Context context, String name, Map<String, Object> properties) {
        String event = name + " " + properties;
        Log.d("AnalyticsSdk", context.getPackageName() + ": " + event);
        sentEvents.add(event);
    }

    public static List<String> getSentEvents() {
        return sentEvents;
    }
}
