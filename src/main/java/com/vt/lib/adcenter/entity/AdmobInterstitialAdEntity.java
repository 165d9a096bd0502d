package com.vt.lib.adcenter.entity;

/** The entity a loader reports when its ad has loaded; the class tells which kind of ad it is. */
public class AdmobInterstitialAdEntity extends AdEntity {
}
