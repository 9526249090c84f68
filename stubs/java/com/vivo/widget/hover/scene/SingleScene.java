package com.vivo.widget.hover.scene;

/** Stand-in for the maker's hover SDK scene of one target (the host draws no hover effect). */
public class SingleScene {
}
