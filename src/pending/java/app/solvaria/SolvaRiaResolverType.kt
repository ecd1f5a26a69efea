/*
 * Kodein type token that keeps StreamVariantResolver available as a full runtime type.
 */
package app.solvaria

import com.sky.core.player.sdk.sessionController.streamvariant.StreamVariantResolver

import org.kodein.type.TypeReference

class SolvaRiaResolverType : TypeReference<StreamVariantResolver>()
