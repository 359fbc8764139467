package com.czhj.sdk.common.mta;

/**
 * Stand-in for the maker's common-library privacy-setting point: a plain PointEntitySuper.
 */
public abstract class PointEntityGDPR extends PointEntitySuper {
}
