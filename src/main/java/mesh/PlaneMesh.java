package mesh;

/**
 * Adds nothing to MeshBase and builds the same grid.
 */
public class PlaneMesh extends MeshBase {
    public PlaneMesh(int OriginX, int OriginY, int columns, int rows) {
        super(OriginX, OriginY, columns, rows);
    }
}
