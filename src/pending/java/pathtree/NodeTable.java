/*
 * Pairs a names array with a PathNode array plus a major and minor version.
 */
package pathtree;

public final class NodeTable {
    public final String[] names;
    public final PathNode[] nodes;
    public final int majorVersion;
    public final int minorVersion;

    /**
     * Tables built directly get version 0.0; both arrays are kept by reference, not copied.
     */
    public NodeTable(String[] names, PathNode[] nodes) {
        this.majorVersion = 0;
        this.minorVersion = 0;
        this.names = names;
        this.nodes = nodes;
    }

    public NodeTable(final NodeTableSource source) {
        this.majorVersion = source.majorVersion;
        this.minorVersion = source.minorVersion;
        this.names = source.names;
        this.nodes = source.nodes;
    }
}
