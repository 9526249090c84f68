/*
 * Decodes a MaxiCode symbol from a binarized image that holds only the symbol, with no search for
 * it elsewhere in the picture. decode requires the PURE_BARCODE hint. extractBits samples the
 * black matrix into a fixed 30 by 33 bit grid, which goes to the shared Decoder. The decoded text,
 * raw bytes and any error-correction level are then wrapped in a Result.
 */
package t2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.maxicode.decoder.Decoder;

public final class MaxiCodeReader implements Reader {

  /**
   * Shared empty array, since a pure-barcode read reports no point locations.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];
  private static final int MATRIX_WIDTH = 30;
  private static final int MATRIX_HEIGHT = 33;

  private final Decoder decoder = new Decoder();

  /**
   * 按固定网格采样，提取条码的位矩阵
   * @param matrix ： 二值化图像
   */
  private static BitMatrix extractBits(BitMatrix matrix) throws NotFoundException {
    // The bounding box of all black pixels is taken as the symbol's extent; with no black pixel it
    // is null and the read fails.
    int[] enclosingRectangle = matrix.getEnclosingRectangle();
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // 采用采样的方式，获取二维码实际单元格坐标
    // Now just read off the bits
    BitMatrix bits = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Each sample sits at the centre of its cell, and odd rows shift right by half a cell for
      // the staggered rows. For a 300 by 330 box, row 0 column 0 reads offset (5, 5) and row 1
      // column 0 reads (10, 15).
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
        if (matrix.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    // Note that MaxiCode reader effectively always assumes PURE_BARCODE mode
    // and can't detect it in an image
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      // Without the hint, or with null hints, nothing is scanned; the one-argument decode passes
      // null, so it always ends here.
      throw NotFoundException.getNotFoundInstance();
    }
    BitMatrix bits = extractBits(image.getBlackMatrix()); // 二值化位数组
    DecoderResult decoderResult = decoder.decode(bits, hints);
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS,
        BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }
}
