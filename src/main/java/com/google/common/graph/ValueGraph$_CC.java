package com.google.common.graph;

import com.android.tools.r8.annotations.SynthesizedClassV2;

/**
 * Edge values play no part here: only the node is forwarded to predecessors or successors.
 */
@SynthesizedClassV2(kind = 7, versionHash = "7121740da0bde8da3d36a34bd2793b77085954adc7b508b568b860d1555b7210")
public final class ValueGraph$_CC<N, V> {
    public static Iterable $default$predecessors(ValueGraph valueGraph, Object node) {
        return valueGraph.predecessors(node);
    }

    public static Iterable $default$successors(ValueGraph valueGraph, Object node) {
        return valueGraph.successors(node);
    }
}
