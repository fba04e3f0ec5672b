// Stand-in for the Tuia/Fox ad SDK (not served by any registry): the size of a banner ad; the plain view does not use it.
package com.lechuan.midunovel.view;

public class FoxSize {
}
