/*
 * Static helpers that pass a node to a Network's own predecessors or successors method and return
 * that Iterable unchanged; edges play no part here.
 */
package com.google.common.graph;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "7121740da0bde8da3d36a34bd2793b77085954adc7b508b568b860d1555b7210")
public final class Network$_CC<N, E> {
    public static Iterable $default$predecessors(Network network, Object node) {
        return network.predecessors(node);
    }

    public static Iterable $default$successors(Network network, Object node) {
        return network.successors(node);
    }
}
