/*
 * Orders nodes by a depth-first walk of their dependency lists, so each node is appended only
 * after the nodes it depends on. Reaching a node that is still on the current path raises a cycle
 * error.
 */
package graph;

import java.util.ArrayList;
import java.util.HashSet;

import o0.c_2;
import o0.d_2;

import v.h_2;

public final class DependencyGraph<T> {
    public final h_2<T, ArrayList<T>> dependencies = new h_2<>();
    public final c_2<ArrayList<T>> pool = new d_2<>(10);
    public final ArrayList<T> sorted = new ArrayList<>();
    public final HashSet<T> visiting = new HashSet<>();

    public void addNode(T node) {
        if (this.dependencies.f(node) < 0) {
            this.dependencies.put(node, null);
        }
    }

    /**
     * Performs a post-order walk: arrayList collects finished nodes and hashSet holds the current
     * path. Removing the node from hashSet after its edges are walked lets other paths reach it
     * without a false cycle error.
     */
    public final void visit(T node, ArrayList<T> arrayList, HashSet<T> hashSet) {
        if (arrayList.contains(node)) {
            return;
        }
        if (hashSet.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(node);
        // A null list means the node has no dependencies.
        ArrayList<T> edges = this.dependencies.getOrDefault(node, null);
        if (edges != null) {
            int count = edges.size();
            for (int i = 0; i < count; i++) {
                visit(edges.get(i), arrayList, hashSet);
            }
        }
        hashSet.remove(node);
        arrayList.add(node);
    }
}
