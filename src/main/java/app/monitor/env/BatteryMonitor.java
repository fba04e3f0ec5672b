/*
 * Reads battery status, level and temperature from the sticky battery broadcast, which registering
 * a null receiver returns, and keeps a short history of packed samples. One process-wide instance
 * is created lazily and keeps the context from its first getInstance call; contexts passed later
 * are ignored. recordSample packs the temperature and level into one int through
 * sampleBatteryState and appends it to the history. getSamples returns at most the ten newest
 * entries.
 */
package app.monitor.env;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.bytedance.JProtect;

import java.util.ArrayList;
import java.util.List;

@JProtect
public class BatteryMonitor {

    private Context context = null;
    private static BatteryMonitor instance = null;
    /**
     * After each recordSample the list holds at most 20 entries. When a 21st is added, the list is
     * cut back to the newest 10.
     */
    private List<Integer> samples = new ArrayList<Integer>();


    public static BatteryMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryMonitor.class) {
                if (instance == null) {
                    instance = new BatteryMonitor(context);
                }
            }
        }
        return instance;
    }

    private BatteryMonitor(Context context) {
        this.context = context;
    }

    public void recordSample() {
        Integer curSample = sampleBatteryState();
        if (curSample == null) return;

        samples.add(curSample);
        try {
            int count = samples.size();
            if (count > 20) {
                // The copy matters because subList is only a view of samples. Clearing samples
                // without first copying would also empty that view. For example, at count 21 this
                // copies indices 11 to 20.
                List<Integer> newBatterySamples = new ArrayList<Integer>(samples.subList(count - 10, count));
                samples.clear();
                samples = newBatterySamples;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns 1 when the status extra is charging or full, and 0 for any other value, including
     * the default -1 when the extra is missing. Returns -1 only when no sticky intent comes back.
     */
    public int getBatteryState() {
        Intent intent = context.registerReceiver(null, new IntentFilter((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{})));
        if (intent != null) {
            int value = intent.getIntExtra((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{}), -1);
            return value == BatteryManager.BATTERY_STATUS_CHARGING || value == BatteryManager.BATTERY_STATUS_FULL ? 1 : 0;
        }
        return -1;
    }

    public int getBatteryLevel() {
        Intent intent = context.registerReceiver(null, new IntentFilter((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{})));
        if (intent != null) {
            int i = intent.getIntExtra((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{}), -1);
            int j = intent.getIntExtra((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{}), -1);
            // Turns level divided by scale into a whole percentage; the integer division by 10
            // truncates. For example, level 37 and scale 50 give 0.74 × 1000 = 740, rounded to
            // 740, then 740 / 10 = 74.
            return (Math.round(((float) i) / ((float) j) * 100.0f * 10.0f) / 10);
        }
        return -1;
    }

    public int getBatteryTemperature() {
        Intent intent = context.registerReceiver(null, new IntentFilter((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{})));
        if (intent != null) {
            // Returns the raw temperature extra, or -1 when the extra or the intent is absent.
            return intent.getIntExtra((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{}), -1);
        }
        return -1;
    }

    /**
     * Returns a new primitive array, so the caller cannot change the stored list through it. Any
     * exception during the copy yields an empty array.
     */
    public synchronized int[] getSamples() {
        int count = this.samples.size();
        if (count <= 0) {
            return new int[0];
        } else if (count == 1) {
            return new int[]{this.samples.get(0)};
        } else {
            try {
                // The start index is clamped to 0 for short histories. For example, a count of 15
                // gives indices 5 to 14, and a count of 3 gives 0 to 2.
                int fromIndex = count - 10;
                if (fromIndex <= 0) {
                    fromIndex = 0;
                }
                List<Integer> tempSamples = this.samples.subList(fromIndex, count);
                int[] samples2 = new int[tempSamples.size()];
                for (int idx = 0; idx < tempSamples.size(); ++idx) {
                    samples2[idx] = tempSamples.get(idx);
                }
                return samples2;
            } catch (Throwable ignored) {
            }
            return new int[0];
        }

    }

    @SuppressLint("DefaultLocale")
    public Integer sampleBatteryState() {
        int temperature;
        int percent;
        try {
            synchronized (this) {
                temperature = getBatteryTemperature();
                percent = getBatteryLevel();
            }
        } catch (Exception ignored) {
            return -10001;
        }
        // Packs both readings into one int as temperature × 10000 + percent. For example,
        // temperature 312 and level 74 give 3120074. If either read throws, the method returns
        // -10001 instead.
        return temperature * 10000 + percent;
    }

    /**
     * Returns the level as text, or "-1" when reading it throws.
     */
    public String getBatteryLevelText() {
        int percent = -1;
        synchronized (this) {
            try {
                percent = getBatteryLevel();
            } catch (Exception ignored) {
            }
            return percent + "";
        }
    }
}
