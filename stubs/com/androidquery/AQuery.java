// Stand-in for AQuery (not served by any registry): written from this project's calls; this project
// only makes one for a context and hands it on.
package com.androidquery;

import android.content.Context;

public class AQuery {

    public AQuery(Context context) {
    }
}
