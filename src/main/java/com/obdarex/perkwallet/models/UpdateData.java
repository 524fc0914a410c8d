/*
 * Subclass of Data that adds no fields; its fixed serialVersionUID of 1 governs Java
 * serialization.
 */
package com.obdarex.perkwallet.models;

import com.jalsafen.request.model.Data;

/**
 * The version check's answer; the app reads nothing from it (a version too old fails with FORCE_UPDATE instead).
 */
public class UpdateData extends Data {

    private static final long serialVersionUID = 1L;
}
