/*
 * Applies a remote settings object to a CollectionConfig in place. The nested "c" object can
 * switch the fps collector, the track collector, non-Wi-Fi upload and Wi-Fi filtering by update,
 * and each setter runs only when the remote value differs from the current one. A missing key
 * falls back to the current value, so it changes nothing.
 */
package com.amap.location.collection;

import org.json.JSONObject;

public class CollectionCloud {
    /**
     * True only when the key holds the integer 1: a stored 2 gives false, and an absent key yields
     * 1 or 0 from def.
     */
    private static boolean isEnabled(JSONObject settings, String key, boolean def) {
        return settings.optInt(key, def ? 1 : 0) == 1;
    }

    public static void update(JSONObject settings, CollectionConfig collectionConfig) {
        if (settings == null || collectionConfig == null) {
            return;
        }
        JSONObject clocationSettings = settings.optJSONObject("c");
        if (clocationSettings == null) {
            return;
        }
        // 设置开关
        boolean buildEnable = clocationSettings.optBoolean("cls", collectionConfig.getFpsCollectorConfig().isEnabled());
        if (buildEnable != collectionConfig.getFpsCollectorConfig().isEnabled()) {
            collectionConfig.getFpsCollectorConfig().setEnabled(buildEnable);
        }

        boolean trackEnable = clocationSettings.optBoolean("cts", collectionConfig.getTrackCollectorConfig().isEnabled());
        if (trackEnable != collectionConfig.getTrackCollectorConfig().isEnabled()) {
            collectionConfig.getTrackCollectorConfig().setEnabled(trackEnable);
        }
        // This switch is read as 0/1 through isEnabled, while the other switches go through
        // optBoolean.
        boolean nonwifiUploadEnable = isEnabled(clocationSettings, "cnwuss", collectionConfig.getUploadConfig().isNonWifiUploadEnabled());
        if (nonwifiUploadEnable != collectionConfig.getUploadConfig().isNonWifiUploadEnabled()) {
            collectionConfig.getUploadConfig().setNonWifiUploadEnabled(nonwifiUploadEnable);
        }

        boolean updated = clocationSettings.optBoolean("cfup", collectionConfig.getFpsCollectorConfig().isWifiFilterByUpdated());
        if (updated != collectionConfig.getFpsCollectorConfig().isWifiFilterByUpdated()) {
            collectionConfig.getFpsCollectorConfig().setWifiFilterByUpdated(updated);
        }

    }
}
