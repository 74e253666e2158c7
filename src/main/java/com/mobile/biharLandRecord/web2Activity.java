package com.mobile.biharLandRecord;

/**
 * Shows the web page whose address it is given under "url".
 */
public class web2Activity extends webMainActivity {

    public web2Activity() {
        addressKey = "url";
    }
}
