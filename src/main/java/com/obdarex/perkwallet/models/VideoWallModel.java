/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.obdarex.perkwallet.models;

public class VideoWallModel {
}
