/*
 * Static helpers that take a BaseGraph as their first argument and return, for the given node, the
 * Iterable from that graph's own predecessors or successors method.
 */
package com.google.common.graph;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "7121740da0bde8da3d36a34bd2793b77085954adc7b508b568b860d1555b7210")
public final class BaseGraph$_CC<N> {
    public static Iterable $default$predecessors(BaseGraph baseGraph, Object node) {
        return baseGraph.predecessors(node);
    }

    public static Iterable $default$successors(BaseGraph baseGraph, Object node) {
        return baseGraph.successors(node);
    }
}
