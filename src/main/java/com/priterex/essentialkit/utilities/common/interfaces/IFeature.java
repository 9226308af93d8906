package com.priterex.essentialkit.utilities.common.interfaces;

/**
 * A feature of the plugin.
 */
public interface IFeature {
    String getFeatureName();
}
