package pathtree;

// the path represented as a linked list; invariant: parent.depth + 1 == depth
public final class PathNode {
    public final String name;
    public final PathNode parent;
    public final int depth;

    public PathNode(String name, PathNode parent) {
        this.name = name;
        this.parent = parent;
        // A root (null parent) has depth 1, so depth counts the names on the path.
        this.depth = (parent != null)? parent.depth + 1 : 1;
    }
}
