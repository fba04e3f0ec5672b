// Stand-in for the app's servers (not a library): the routes of the app's own ad configuration (its
// version, the ad placements per position, and the reward placements of the task screens).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;

/**
 * Ad configuration routes, from Store.adConfigVersion, Store.adPlacements and Store.adPlaces.
 * Replies follow AdVersion {data: version}, AdConfigModel {data: {"position": [{advertiser,
 * advertisType, advertisId}]}} and VideoConfig {data: {msg: [{id, advertisPlace, placeCode,
 * advertisType, titanbeanFloor, titanbeanCeiling}]}}, whose bounds carry two decimals.
 */
final class AdRoutes {

    private AdRoutes() {
    }

    static void register() {
        // The configuration's version: the app fetches the configuration when it is above its own.
        Backend.plain("/369GPM/advertis/getAdvertisVersion", (req, store) -> {
            synchronized (store) {
                return Backend.ok(store.adConfigVersion);
            }
        });

        // The placements of every position, in their order (the app picks one by its index).
        Backend.plain("/369GPM/advertis/getAdvertisConfig", (req, store) -> {
            synchronized (store) {
                Map<String, List<Object>> positions = new LinkedHashMap<>();
                for (Store.AdPlacement ad : store.adPlacements) {
                    positions.computeIfAbsent(String.valueOf(ad.position), k -> new ArrayList<>())
                            .add(obj("advertiser", ad.advertiser, "advertisType", ad.advertisType, "advertisId", ad.advertisId));
                }
                return Backend.ok(positions);
            }
        });

        // The reward placements with the network that plays each and the beans it pays.
        Backend.plain("/369GPM/advertis/listAdvertisPlace", (req, store) -> {
            synchronized (store) {
                List<Object> msg = new ArrayList<>();
                for (Store.AdPlace place : store.adPlaces) {
                    msg.add(obj("id", place.id, "advertisPlace", place.advertisPlace, "placeCode", place.placeCode,
                            "advertisType", place.advertisType, "titanbeanFloor", Json.money(place.floor),
                            "titanbeanCeiling", Json.money(place.ceiling), "describe", "", "extend", ""));
                }
                return Backend.ok(obj("msg", msg));
            }
        });
    }
}
