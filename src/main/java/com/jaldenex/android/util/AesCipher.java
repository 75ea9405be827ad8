package com.jaldenex.android.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Início da classe, que cuida de encriptar e desencriptar uma string, utilizando chave.
 */
public class AesCipher {

    private final CipherConfig config;

    /**
     * Construtor para início da classe
     * @param config Vars of constructor by builder
     */
    private AesCipher(CipherConfig config) {
        this.config = config;
    }

    /**
     * Desencripta uma string encriptada
     * @param str string encriptada para desencriptar.
     * @return retorna uma string.
     * @throws UnsupportedEncodingException Encoding invalido
     * @throws InvalidAlgorithmParameterException invalid algoritm
     * @throws InvalidKeyException invalid key
     * @throws NoSuchAlgorithmException cannot find algoritm
     * @throws InvalidKeySpecException invalid key spec
     * @throws BadPaddingException bad padding error
     * @throws IllegalBlockSizeException invalid blokc size
     * @throws NoSuchPaddingException invalid padding
     */
    private String decryptString(String str)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        if (str == null) return null;

        byte[] raw = Base64.decode(str, config.getBase64Flags());
        SecretKey skey = deriveKey(hashToChars(config.getPassword()));

        Cipher cipher = Cipher.getInstance(config.getTransformation());
        cipher.init(Cipher.DECRYPT_MODE, skey, config.getIvSpec(), config.getRandom());

        byte[] decrypted = cipher.doFinal(raw);
        return new String(decrypted);
    }

    /**
     * @param str string to encrypt
     * @return retorna uma string.
     * @throws UnsupportedEncodingException       encoding não suportada
     * @throws InvalidAlgorithmParameterException algoritmo invalido
     * @throws InvalidKeyException                key invalida
     * @throws NoSuchAlgorithmException           sem esse algoritmo
     * @throws InvalidKeySpecException            key spec invalida
     * @throws BadPaddingException                padding invalido
     * @throws IllegalBlockSizeException          block invalido
     * @throws NoSuchPaddingException             padding invalido
     */
    private String encryptString(String str)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        if (str == null) return null;

        SecretKey skey = deriveKey(hashToChars(config.getPassword()));

        byte[] clear = str.getBytes(config.getCharset());

        Cipher cipher = Cipher.getInstance(config.getTransformation());
        cipher.init(Cipher.ENCRYPT_MODE, skey, config.getIvSpec(), config.getRandom());


        byte[] encrypted = cipher.doFinal(clear);
        return Base64.encodeToString(encrypted, config.getBase64Flags());
    }

    public static AesCipher create(String password, String salt, byte[] iv) {
        try {
            return CipherConfig.withDefaults(password, salt, iv).build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deriva uma chave do algoritmo de hash do password.
     * @param password - string de hash
     * @return secretkeyspace key
     * @throws UnsupportedEncodingException encoding invalido
     * @throws NoSuchAlgorithmException algoritmo invalido
     * @throws InvalidKeySpecException spec invalido
     */
    private SecretKey deriveKey(char[] password) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            InvalidKeySpecException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance(config.getKdfAlgorithm());
        KeySpec spec = new PBEKeySpec(
                password,
                config.getSalt().getBytes(config.getCharset()),
                config.getIterations(),
                config.getKeyLength());
        SecretKey key = factory.generateSecret(spec);

        return new SecretKeySpec(key.getEncoded(), config.getKeyAlgorithm());
    }

    /**
     * Gera o hash da string e retorna em base64 como array de caracteres
     * @param str to generates it
     * @return charsets array
     * @throws UnsupportedEncodingException encoding invalido
     * @throws NoSuchAlgorithmException algoritmo invalido
     */
    private char[] hashToChars(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(config.getHashAlgorithm());
        md.update(str.getBytes(config.getCharset()));
        return Base64.encodeToString(md.digest(), 1).toCharArray();
    }

    /**
     * Desencripta uma string encriptada
     * @param str String encriptada
     * @return String não encriptada.
     */
    public String decrypt(String str) {
        try {
            return decryptString(str);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Encripta uma string
     * @param str - string para encrptar
     * @return String encriptada
     */
    public String encrypt(String str) {
        try {
            return encryptString(str);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Class de configuração de encriptação da string, com chave associada.
     * Guarda as informações de algoritmos de encriptação, flags do base64,
     * o charset utilizado e o algoritmo do gerador de bytes aleatorios
     */
    private static class CipherConfig {

        private byte[] iv;
        private int keyLength;
        private int base64Flags;
        private int iterations;
        private String salt;
        private String password;
        private String transformation;
        private String keyAlgorithm;
        private String charset;
        private String kdfAlgorithm;
        private String hashAlgorithm;
        private String randomAlgorithm;
        private SecureRandom random;
        private javax.crypto.spec.IvParameterSpec ivSpec;

        private CipherConfig() {
        }

        private String getKdfAlgorithm() {
            return this.kdfAlgorithm;
        }

        private SecureRandom getRandom() {
            return this.random;
        }

        private String getRandomAlgorithm() {
            return this.randomAlgorithm;
        }

        private CipherConfig setTransformation(String transformation) {
            this.transformation = transformation;
            return this;
        }

        private CipherConfig setBase64Flags(int base64Flags) {
            this.base64Flags = base64Flags;
            return this;
        }

        private CipherConfig setCharset(String charset) {
            this.charset = charset;
            return this;
        }

        private CipherConfig setPassword(String password) {
            this.password = password;
            return this;
        }

        private CipherConfig setKeyAlgorithm(String keyAlgorithm) {
            this.keyAlgorithm = keyAlgorithm;
            return this;
        }

        private CipherConfig setSalt(String salt) {
            this.salt = salt;
            return this;
        }

        private CipherConfig setKdfAlgorithm(String kdfAlgorithm) {
            this.kdfAlgorithm = kdfAlgorithm;
            return this;
        }

        private AesCipher build() throws NoSuchAlgorithmException {
            setRandom(SecureRandom.getInstance(getRandomAlgorithm()));
            setIvSpec(new IvParameterSpec(getIv()));
            return new AesCipher(this);
        }

        private String getTransformation() {
            return this.transformation;
        }

        private int getBase64Flags() {
            return this.base64Flags;
        }

        private String getCharset() {
            return this.charset;
        }

        static CipherConfig withDefaults(String password, String salt, byte[] iv) {
            CipherConfig config = new CipherConfig();
            config.setIv(iv);
            config.setPassword(password);
            config.setSalt(salt);
            config.setKeyLength(128);
            config.setKeyAlgorithm("AES");
            config.setCharset("UTF8");
            config.setIterations(1);
            config.setHashAlgorithm("SHA1");
            config.setBase64Flags(Base64.DEFAULT);
            config.setTransformation("AES/CBC/PKCS5Padding");
            config.setRandomAlgorithm("SHA1PRNG");
            config.setKdfAlgorithm("PBKDF2WithHmacSHA1");
            return config;
        }

        private String getHashAlgorithm() {
            return this.hashAlgorithm;
        }

        private int getIterations() {
            return this.iterations;
        }

        private byte[] getIv() {
            return this.iv;
        }

        private IvParameterSpec getIvSpec() {
            return this.ivSpec;
        }

        private String getPassword() {
            return this.password;
        }

        private String getKeyAlgorithm() {
            return this.keyAlgorithm;
        }

        private int getKeyLength() {
            return this.keyLength;
        }

        private String getSalt() {
            return this.salt;
        }

        public CipherConfig setHashAlgorithm(String hashAlgorithm) {
            this.hashAlgorithm = hashAlgorithm;
            return this;
        }

        public CipherConfig setIterations(int iterations) {
            this.iterations = iterations;
            return this;
        }

        public CipherConfig setIv(byte[] iv) {
            this.iv = iv;
            return this;
        }

        public CipherConfig setIvSpec(javax.crypto.spec.IvParameterSpec ivSpec) {
            this.ivSpec = ivSpec;
            return this;
        }

        public CipherConfig setKeyLength(int keyLength) {
            this.keyLength = keyLength;
            return this;
        }

        public void setRandom(SecureRandom random) {
            this.random = random;
        }

        public CipherConfig setRandomAlgorithm(String randomAlgorithm) {
            this.randomAlgorithm = randomAlgorithm;
            return this;
        }
    }
}
