package com.google.common.graph;

import com.android.tools.r8.annotations.SynthesizedClassV2;

/**
 * Each method forwards the node unchanged to the receiver's predecessors or successors.
 */
@SynthesizedClassV2(kind = 7, versionHash = "7121740da0bde8da3d36a34bd2793b77085954adc7b508b568b860d1555b7210")
public final class Graph$_CC<N> {
    public static Iterable $default$predecessors(Graph graph, Object node) {
        return graph.predecessors(node);
    }

    public static Iterable $default$successors(Graph graph, Object node) {
        return graph.successors(node);
    }
}
