package com.welvozo.speed.activity;

/**
 * Ranking page (Main tv_phb, extra "url"): the same page host as TcWebActivity, JS bridge included.
 * Its views are bound by TcWebActivity_ViewBinding (ButterKnife looks up the superclass binding).
 */
public class TcWebRActivity extends TcWebActivity {
}
