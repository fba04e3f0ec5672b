// Stand-in for the app's servers (not a library): the routes of the new-member red packet (opening
// it to see its amount, and taking its beans after the reward video).
package backend;

import static backend.Json.obj;

/**
 * Red packet routes. Replies follow HongBaoBean {data: {money, tai, titanBean}}. The packet holds
 * Store.NEW_RED_PACKET yuan, paid as beans at Store.GOLD_CONVERT_RATE; it pays once per member.
 */
final class RedPacketRoutes {

    private RedPacketRoutes() {
    }

    static void register() {
        // Opens the packet: its amount in yuan and in beans, while not yet taken.
        Backend.plain("/369GPM/new/selectRedPacket", (req, store) -> {
            Store.Account account = req.user();
            synchronized (store) {
                if (account.redPacketTaken) {
                    throw new ApiException("02", "红包已领取");
                }
                String beans = String.valueOf(packetBeans());
                return Backend.ok(obj("money", Store.NEW_RED_PACKET, "tai", beans, "titanBean", beans));
            }
        });

        // Takes the packet: credits its beans (taiNum must be what the packet holds), once.
        Backend.plain("/369GPM/new/getRedPacket", (req, store) -> {
            Store.Account account = req.user();
            long beans = Json.intOf(req, "taiNum", -1);
            synchronized (store) {
                if (account.redPacketTaken) {
                    throw new ApiException("02", "红包已领取");
                }
                if (beans != packetBeans()) {
                    throw new ApiException("02", "钛豆数量有误");
                }
                account.redPacketTaken = true;
                account.beans += beans;
                return Backend.ok("领取成功", obj("money", Store.NEW_RED_PACKET, "tai", String.valueOf(beans), "titanBean", String.valueOf(beans)));
            }
        });
    }

    private static long packetBeans() {
        return Math.round(Double.parseDouble(Store.NEW_RED_PACKET) * Store.GOLD_CONVERT_RATE);
    }
}
