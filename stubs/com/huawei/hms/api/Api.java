// Stand-in for HMS Core's Api (not the real SDK): names a service a HuaweiApiClient is built for.
package com.huawei.hms.api;

public class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
