package com.czhj.sdk.common.mta;

/**
 * Stand-in for the maker's common-library common event point: a plain PointEntitySuper.
 */
public abstract class PointEntityCommon extends PointEntitySuper {
}
