/*
 * Gives the parent reply type an app-side name, adding no fields or behaviour.
 */
package com.obdarex.perkwallet.custom;

import com.obrorix.CBSWebService;

/**
 * A reply of WebService: the body and the HTTP status code. It has the shape of the bundled ad
 * SDK's reply (public responseString and responseStatusCode), so it is that class under the app's
 * name.
 */
public class WebServiceResponse extends CBSWebService.CBSWebServiceResponse {

    /**
     * Passes the body and status straight to the parent.
     */
    public WebServiceResponse(String body, int statusCode) {
        super(body, statusCode);
    }
}
