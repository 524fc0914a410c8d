/*
 * Declares an empty public class with no members or behaviour.
 */
package com.obdarex.perkwallet.aphone;

public class DataBindingInfo {}
