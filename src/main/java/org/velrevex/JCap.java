package org.velrevex;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class JCap {
    private Rectangle rectangulo;
    private Robot robot;

    /**
        Crea objeto JCap
        @param rectangulo Rectangulo que va a capturar
        @throws AWTException lanzado en caso de exepciones.
    */
    public JCap(Rectangle rectangulo) throws AWTException {
        this.rectangulo=rectangulo;
        // Robot throws AWTException in headless environments, so construction fails there.
        robot = new Robot();
    }

        /**
            Crea objeto JCap para ser usado en pantalla completa
            @throws AWTException lanzado en caso de exepciones.
        */
        public JCap() throws AWTException{
        // A null rectangle makes getCap fail until setRectangulo or a full-screen method sets one.
        this.rectangulo=null;
        robot = new Robot();
        }
        /**
        Toma un recorte de pantalla
        @return recorte de pantalla
        */
        public BufferedImage getCap(){
            // createScreenCapture throws NullPointerException when no rectangle is set, as after
            // the no-argument constructor, and IllegalArgumentException when its width or height
            // is zero or negative.
            return robot.createScreenCapture(rectangulo);
        }

        /**
            Toma sreenShot de pantalla completa
            @return screen de pantalla completa
        */
        public BufferedImage getCapPantallaCompleta(){
            // This overwrites the stored rectangle, so later calls to getCap also capture the full
            // screen until setRectangulo is called again.
            rectangulo=new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
            return getCap();
        }

        /**
            Toma sreenShot de pantalla completa y convierte los bytes
            @return screen de pantalla completa convertido a bytes jpeg
            @throws IOException lanzado en caso de error de escritura.
        */

        public byte[] getCapPantallaCompletaInBytes() throws IOException{
            // This also replaces the stored rectangle with the full screen size, the same as
            // getCapPantallaCompleta.
            rectangulo=new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
            BufferedImage imagen_buffer=getCap();
            ByteArrayOutputStream salidaImagen = new ByteArrayOutputStream();
            // ImageIO.write returns false without throwing when no writer handles the image, and
            // the returned array is then empty.
            ImageIO.write(imagen_buffer, "jpg", salidaImagen); 
            return salidaImagen.toByteArray();
        }

    
    
        /**
            Toma sreenShot del rectagulo seleccionado y convierte los bytes
            @return screen de rectagulo seleccionado convertido a bytes jpeg
            @throws IOException lanzado en caso de exepciones.
        */
    
        public byte[] getCapInBytes() throws IOException{
            BufferedImage imagen_buffer=getCap();
            ByteArrayOutputStream salidaImagen = new ByteArrayOutputStream();
            ImageIO.write(imagen_buffer, "jpg", salidaImagen); 
            return salidaImagen.toByteArray();
        }
    
        /**
            Obtienes el rectagulo
            @return el rectangulo a capturar
        */
        public Rectangle getRectangulo() {
            return rectangulo;
        }

        /**
            Modifica o cambia el valor del rectangulo a capturar
            @param rectangulo el rectangulo a capturar
        */
        public void setRectangulo(Rectangle rectangulo) {
            this.rectangulo = rectangulo;
        }

        
        
        /**
            Toma los byte del buffer de imagen y lo transforma a una imagen
            para poder ser usada.
            @param bytes recibe una base de bytes imagen.
            @return imagen ya reconstruida.
            @throws IOException lanzado en caso de error de lectura o bytes.
        */

        public static BufferedImage byteToImage(byte[] bytes) throws IOException{
            ByteArrayInputStream instream = new ByteArrayInputStream(bytes);
            // ImageIO.read returns null when no registered reader recognizes the bytes, so callers
            // must check for null.
            return ImageIO.read(instream);
        }
        




}
