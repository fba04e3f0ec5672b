// Stand-in for the Tuia/Fox ad SDK (not served by any registry): a loaded text-link ad.
package com.lechuan.midunovel.view.holder;

public class FoxTextLintAd {
}
