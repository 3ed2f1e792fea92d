// Stand-in for the T store IAP plugin's receipt-check answer (no registry serves it).
package com.skplanet.dodo.pdu;

import java.util.List;

public class VerifyReceipt {
    /** 0 when the receipt is known. */
    public Integer status;
    public String detail;
    public String message;
    public List<Product> product;

    public static class Product {
        public String product_id;
        public String tid;
    }
}
