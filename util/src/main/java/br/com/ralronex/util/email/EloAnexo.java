/*
 * Carries an e-mail attachment's name, MIME type and bytes, which EloMailUtils wraps in
 * AnexoDataSource when sending. Bytes given to the array constructor or setDados pass through
 * safeClone, loadFromStream reads a stream to its end, and getDados returns the stored array
 * itself.
 */
package br.com.ralronex.util.email;

import br.com.ralronex.util.bytea.EloByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EloAnexo {

  private String nome;

  private String mime;

  private byte[] dados;

  public EloAnexo(){
  }

  public EloAnexo(String nome){
    this.nome = nome;
  }

  public EloAnexo(String nome, String mime, byte[] dados){
    this.nome = nome;
    this.mime = mime;
    this.dados = EloByteUtils.safeClone(dados);
  }

  public EloAnexo(String nome, String mime, InputStream is) throws IOException {
    this.nome = nome;
    this.loadFromStream(mime, is);
  }

  public String getNome() {
    return nome;
  }

  public void setNome(String nome) {
    this.nome = nome;
  }

  public String getMime() {
    return mime;
  }

  public void setMime(String mime) {
    this.mime = mime;
  }

  public byte[] getDados() {
    return dados;
  }

  public void setDados(byte[] dados) {
    this.dados = EloByteUtils.safeClone(dados);
  }

  /**
   * Final because a constructor calls it, so no subclass override can run on a half-built object;
   * the caller keeps the stream and must close it.
   */
  public final void loadFromStream(String mime, InputStream is) throws IOException{

    this.mime = mime;

    ByteArrayOutputStream bos = new ByteArrayOutputStream();

    int cnt = 0;
    do{
      // The extra byte keeps the buffer non-empty when available() reports 0, so read blocks for
      // data or returns -1 instead of returning 0 and looping forever.
      byte[] bfr = new byte[is.available() + 1];

      cnt = is.read(bfr);
      if (cnt > 0){
        bos.write(bfr, 0, cnt);
      }
    }while(cnt != -1);

    dados = bos.toByteArray();
  }
}
