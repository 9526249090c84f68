/*
 * Grid mesh built exactly as MeshBase builds it, with every argument passed through unchanged.
 */
package mesh;

public class PlaneMesh extends MeshBase {
    public PlaneMesh(int originX, int originY, int columns, int rows) {
        super(originX, originY, columns, rows);
    }
}
