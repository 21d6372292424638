import java.awt.Rectangle;
import java.nio.file.Files;
import java.nio.file.Path;

import org.velrevex.JCap;

/**
    Ejemplo: guarda en un archivo JPEG la pantalla completa, o el rectangulo x y ancho alto dado.
    Uso: java -cp target/classes example/Capture.java salida.jpg [x y ancho alto]
*/
public class Capture {
    public static void main(String[] args) throws Exception {
        byte[] bytes;
        // Exactly five arguments select a rectangle; any other count captures the full screen, but
        // args[0] is always the output file.
        if (args.length == 5) {
            JCap jcap = new JCap(new Rectangle(Integer.parseInt(args[1]), Integer.parseInt(args[2]),
                    Integer.parseInt(args[3]), Integer.parseInt(args[4])));
            bytes = jcap.getCapInBytes();
        } else {
            bytes = new JCap().getCapPantallaCompletaInBytes();
        }
        Files.write(Path.of(args[0]), bytes);
    }
}
