package mesh;

/**
 * Builds the points, texture coordinates and index list for a grid of columns x rows unit cells
 * from the origin. Vertex numbers must fit in a short, so (columns + 1) * (rows + 1) can be at
 * most 32768.
 */
public class MeshBase {
    private int columns;
    private short[] indices;
    private int originX;
    private int originY;
    private int rows;
    private float[] texCoords;
    private float[] vertices;

    public MeshBase(int originX, int originY, int columns, int rows) {
        this.originX = originX;
        this.originY = originY;
        this.columns = columns;
        this.rows = rows;
        buildGrid(originX, originY, columns, rows);
    }

    private void setIndex(int index, int value) {
        this.indices[index] = (short) value;
    }

    /**
     * Grid has (columns + 1) * (rows + 1) points, two floats each. For example, 2 x 1 cells gives
     * 6 points, 12 floats and 12 indices.
     */
    private void buildGrid(int originX, int originY, int columns, int rows) {
        int i;
        int j;
        int numVertices = (columns + 1) * (rows + 1) * 2;
        this.vertices = new float[numVertices];
        this.texCoords = new float[numVertices];
        this.indices = new short[(columns * rows) * 6];
        int point = 0;
        // Points row by row, one unit apart from the origin; texture coordinates span 0..1.
        for (i = 0; i <= rows; i++) {
            for (j = 0; j <= columns; j++) {
                this.vertices[point] = originX + j;
                this.vertices[point + 1] = originY + i;
                this.texCoords[point] = (float) j / columns;
                this.texCoords[point + 1] = (float) i / rows;
                point += 2;
            }
        }
        int index = 0;
        int firstVertex = 0;
        // Two triangles per grid cell, six indices each cell
        for (i = 0; i < rows; i++) {
            for (j = 0; j < columns; j++) {
                // Cell triangles are (v, v+columns+1, v+columns+2) and (v, v+columns+2, v+1),
                // where columns+1 is the row stride.
                setIndex(index, firstVertex);
                setIndex(index + 1, firstVertex + columns + 1);
                setIndex(index + 2, firstVertex + columns + 2);
                setIndex(index + 3, firstVertex);
                setIndex(index + 4, firstVertex + columns + 2);
                index += 6;
                firstVertex++;
                // Written after the increment, so this slot holds v+1.
                setIndex(index - 1, firstVertex);
            }
            // A row has columns + 1 points, so skip the last one to start the next row.
            firstVertex++;
        }
    }

    public short[] getIndices() {
        return this.indices;
    }

    public float[] getTexCoords() {
        return this.texCoords;
    }

    public float[] getVertices() {
        return this.vertices;
    }
}
