// Stand-in for the MSA OAID SDK (not served by any registry): the device's ids as the SDK read them.
package com.bun.supplier;

public interface IdSupplier {

    String getOAID();
}
