/*
 * Top-level carousel reply: a status string and a list of BannerData entries.
 */
package com.miratia.mob.learning.bean;

import java.util.List;

/**
 * 轮播的json
 */
public class BannerResponse {
    public List<BannerData> data;
    public String status;
}
