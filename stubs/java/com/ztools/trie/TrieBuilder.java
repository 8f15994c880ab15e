// Stand-in for com.ztools.trie.TrieBuilder of the maker's private utility library: a character
// trie of nested maps. root.get(c1) is the node of prefix c1, node.get(c2) the node of c1c2, and
// so on; a node whose prefix is one of the keys holds '\0' -> Boolean.TRUE.
package com.ztools.trie;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TrieBuilder {
    public static Map build(Set keys) {
        Map root = new HashMap();
        for (Object key : keys) {
            if (key == null) {
                continue;
            }
            Map node = root;
            for (char c : key.toString().toCharArray()) {
                Map next = (Map) node.get(c);
                if (next == null) {
                    next = new HashMap();
                    node.put(c, next);
                }
                node = next;
            }
            if (node != root) {
                node.put('\0', Boolean.TRUE);
            }
        }
        return root;
    }
}
