import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.text.PDFTextStripperByArea;

/**
 * This is an example on how to extract text from a specific area on the PDF. The
 * PDFTextStripperByArea is quite simple, basically you just give it a rectangle and it attempts to extract
 * the text within that rectangle.
 */
public final class ExtractTextByArea
{
    private ExtractTextByArea()
    {
    }

    /**
     * This will print the text from a given area of a document. 
     * 
     * @param args The command line arguments. args[0] is the filename, arg[1] is the page number, arg[2] are the area list.
     *
     * @throws IOException If there is an error parsing the document.
     */
    public static void main(String[] args) throws IOException
    {
      if (args.length != 3) {
        usage();        
      }
      else {        
        int page = new Integer(args[1]);
        // For example, "10,20,200,50;10,100,200,50" yields two rectangles.
        String[] areas = args[2].split(";");
        List<Rectangle> area_list = new ArrayList<Rectangle>();
        for ( String area : areas) {
          // Each area needs four comma-separated integers; fewer throws, and non-numbers throw
          // NumberFormatException.
          String[] vals = area.split(",");
          int x = new Integer(vals[0]);
          int y = new Integer(vals[1]);
          int width = new Integer(vals[2]);
          int height = new Integer(vals[3]);
          area_list.add(new Rectangle(x,y,width,height));  
        }

        String paragraphs = "";
        try (PDDocument document = PDDocument.load( new File(args[0]) )) {
          // getPage takes a zero-based index, so 0 is the first page; an index outside the
          // document throws.
          PDPage pdfpage = document.getPage(page);
          
          PDFTextStripperByArea stripper = new PDFTextStripperByArea();
          stripper.setParagraphStart("<p>"); // set some HTML to make parsing easier
          stripper.setParagraphEnd("</p>");
          stripper.setSortByPosition( true );
          for(int i = 0; i < area_list.size() ; i++) {
            Rectangle rect = area_list.get(i);
            // Regions are named by list index so their text can be read back in the order given on
            // the command line.
            stripper.addRegion( String.valueOf(i), rect );
          }

          stripper.extractRegions(pdfpage);
          for (int i = 0; i < area_list.size() ; i++ ) {
            // Region texts are joined with no separator other than the paragraph tags.
            paragraphs += stripper.getTextForRegion( String.valueOf(i)) ;
          }
        }
        System.out.println(paragraphs);
      }
    } 

    private static void usage()
    {
        System.err.println( "Usage: java " + ExtractTextByArea.class.getName() +
                        " <input-pdf> <page> <areas x,y,widht,hight;...>" );
    }
}
