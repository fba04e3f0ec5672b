// Stand-in for MultiType 2.x (not served by any registry): written from this project's calls; the list of mixed items a MultiTypeAdapter shows.
package me.drakeet.multitype;

import java.util.ArrayList;

public class Items extends ArrayList<Object> {
}
