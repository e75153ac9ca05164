package com.example.project.bean;

/**
 * Utilisateur connecté, tel que le serveur le renvoie (nom, prénom, email, clé primaire).
 */
public class Utilisateur {

    private String nom;
    private String prenom;
    private String email;
    private int pk;

    public Utilisateur(String nom, String prenom, String email, int pk) {
        this.nom = nom;
        this.prenom = prenom;
        this.email = email;
        this.pk = pk;
    }

    public String getEmail() {
        return email;
    }

    public int getPk() {
        return pk;
    }

    /**
     * Ligne du nom dans l'en-tête du menu
     */
    @Override
    public String toString() {
        return prenom + " " + nom;
    }
}
