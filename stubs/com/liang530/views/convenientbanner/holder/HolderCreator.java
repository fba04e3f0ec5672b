// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; gives a ConvenientBanner a new Holder for each page.
package com.liang530.views.convenientbanner.holder;

public interface HolderCreator {

    Holder createHolder();
}
