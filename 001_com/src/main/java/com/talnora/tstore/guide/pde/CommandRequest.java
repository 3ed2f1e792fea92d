/*
 * Holds a request made of a method name and a Parameter that carries an app id, an optional action
 * and a list of product ids. Both types are built only through their static factories, since their
 * constructors are private.
 */
package com.talnora.tstore.guide.pde;

import java.util.ArrayList;
import java.util.List;

public class CommandRequest {
    public final String method;
    public final Parameter param;

    private CommandRequest(String method, Parameter param){
        this.method = method;
        this.param = param;
    }

    public static CommandRequest makeRequest(final String method, final Parameter param){
        return new CommandRequest(method, param);
    }

    public static class Parameter {
        public final String appid;
        /**
         * Filled in the constructor from the varargs in order. It stays empty when null is passed,
         * and duplicate ids are kept.
         */
        public final List<String> product_id = new ArrayList<String>();
        public final String action ;

        private Parameter(String appId, String... productIds ){
            this.appid = appId;
            // Left null by the form without an action, so readers of action must handle a missing
            // value.
            this.action = null ;
            if(productIds != null) {
                for (String productId: productIds) {
                    this.product_id.add(productId);
                }
            }
        }

        private Parameter(String appId,String action, String... productIds ){
            this.appid = appId;
            this.action = action ;
            if(productIds != null) {
                for (String productId: productIds) {
                    this.product_id.add(productId);
                }
            }
        }

        public static Parameter makeParam (String appId, String... productIds ){
            return new Parameter(appId , productIds );
        }
        public static Parameter makeParam (String appId,String action, String[] productIds ){
            return new Parameter(appId ,action, productIds );
        }

    }

}
