// Stand-in for the app's servers (not a library): the shop tab's routes (ad slots, goods
// categories, goods by category, one goods item).
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;

/**
 * Shop routes. Replies follow AppAdModel, ShopTypeModel and ScoreShopModel (lists in data), and
 * GoodsBean / YoutayGoodsModel (one goods item in data).
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register() {
        // Ads of the app (appNum) in the slots named by resNum ("B001,B002,B003").
        Backend.plain("/369GPM/adver/query", (req, store) -> {
            String appNum = req.str("appNum");
            List<String> slots = Arrays.asList(String.valueOf(req.str("resNum")).split(","));
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Ad ad : store.ads) {
                    if ((appNum == null || appNum.equals(ad.appNum)) && slots.contains(ad.resNum)) {
                        list.add(obj("id", String.valueOf(ad.id), "appNum", ad.appNum, "resNum", ad.resNum,
                                "resName", ad.resName, "resDescr", ad.resName, "resStatus", "1",
                                "resUrl", ad.resUrl, "resExtra", ad.resExtra));
                    }
                }
                return Backend.ok(list);
            }
        });

        // Categories in their order, each with the count of its goods.
        Backend.plain("/369GPM/query/cate", (req, store) -> {
            synchronized (store) {
                List<Store.ShopCategory> sorted = new ArrayList<>(store.shopCategories);
                sorted.sort(Comparator.comparingInt((Store.ShopCategory c) -> c.sort));
                List<Object> list = new ArrayList<>();
                for (Store.ShopCategory category : sorted) {
                    int count = 0;
                    for (Store.Goods goods : store.goods) {
                        if (goods.cateNum.equals(category.cateNum)) {
                            count++;
                        }
                    }
                    list.add(obj("cateNum", category.cateNum, "cateName", category.cateName,
                            "cateIcon", "http://static.cdn.example/cate/" + category.cateNum + ".png",
                            "cateUnicon", "http://static.cdn.example/cate/" + category.cateNum + "_off.png",
                            "cateSort", String.valueOf(category.sort), "goodCounts", String.valueOf(count),
                            "cateStatus", category.status));
                }
                return Backend.ok(list);
            }
        });

        // Goods of a category, from offset n, c of them.
        Backend.plain("/369GPM/query/goods", (req, store) -> {
            String cateNum = req.str("cateNum");
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Goods goods : store.goods) {
                    if (cateNum == null || cateNum.equals(goods.cateNum)) {
                        list.add(goods(goods));
                    }
                }
                return Backend.ok(Json.page(list, Json.intOf(req, "n", 0), Json.intOf(req, "c", 20)));
            }
        });

        Backend.plain("/369GPM/query/goodsId", (req, store) -> {
            Store.Goods goods = store.goods(Json.intOf(req, "goodsId", -1));
            if (goods == null) {
                throw new ApiException("02", "商品不存在");
            }
            synchronized (store) {
                return Backend.ok(goods(goods));
            }
        });
    }

    /**
     * A goods item as ScoreShopModel, GoodsBean and YoutayGoodsModel read it; prices in beans.
     */
    static Map<String, Object> goods(Store.Goods goods) {
        int remain = Math.max(0, goods.storeCount - goods.sold);
        return obj("id", String.valueOf(goods.goodsId), "goodsId", goods.goodsId, "goodsName", goods.name,
                "goodsContent", goods.content, "goodsIntro", goods.content, "goodsSource", goods.source,
                "originalImg", "/goods/" + goods.goodsId + ".png", "integral", goods.price, "ptbPrice", goods.price,
                "marketPrice", goods.marketPrice, "remainCount", remain, "storeCount", goods.storeCount,
                "isReal", goods.isReal, "onSale", remain > 0, "isOnSale", remain > 0, "freight", 0,
                "cateNum", goods.cateNum, "numberPurchased", String.valueOf(goods.sold), "whetherCollect", "0");
    }
}
