// Stand-in for the Tiqiaa IR remote SDK (proprietary; native libs + vendor cloud), which is not
// available here. Written from the app's call sites.
// Query page for searching remotes.
package com.tiqiaa.remote.entity;

public class Page {

    private int page;
    private int appliance_type;
    private long brand_id;

    public Page() {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getAppliance_type() {
        return appliance_type;
    }

    public void setAppliance_type(int appliance_type) {
        this.appliance_type = appliance_type;
    }

    public long getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(long brand_id) {
        this.brand_id = brand_id;
    }
}
