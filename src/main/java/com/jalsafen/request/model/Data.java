/*
 * Serializable base of payloads; APIRequest decodes an empty JSON object into the payload type,
 * such as Data, when data is missing.
 */
package com.jalsafen.request.model;

import java.io.Serializable;

/**
 * The payload of a response envelope. Requests whose answer carries nothing of use decode into a
 * plain Data; every payload model extends it.
 */
public class Data implements Serializable {

    private static final long serialVersionUID = 1L;
}
