package com.miratia.mob.learning.net.callback;

import b.ay;
import b.k;
import b.l;

import java.io.IOException;

public class EmptyCallback implements l {

    @Override
    public void a(k call, IOException e) {

    }

    @Override
    public void a(k call, ay response) throws IOException {

    }
}
